/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.quanoro.application.activity;

public final class AppSettingsActivity {

}
