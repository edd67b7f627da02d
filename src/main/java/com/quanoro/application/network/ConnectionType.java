/*
 * Labels a network link as Wifi or Cellular; getEntries returns a read-only list of both, built
 * once, in declaration order.
 */
package com.quanoro.application.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionType {
   Wifi,
   Cellular;

   private static final EnumEntries<ConnectionType> ENTRIES;

   static {
      ENTRIES = EnumEntriesKt.enumEntries(values());
   }

   public static EnumEntries<ConnectionType> getEntries() {
      return ENTRIES;
   }
}
