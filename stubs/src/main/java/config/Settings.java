// Stand-in for an unidentified library's settings type, held by trace.holder.TraceHolder;
// nothing reads a member of it.
package config;

public final class Settings {
}
