package com.quanoro.application.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

public enum ConnectionType {
   Wifi,
   Cellular;

   private static final EnumEntries<ConnectionType> $ENTRIES;

   static {
      $ENTRIES = new EnumEntriesList<>(values());
   }

   public static EnumEntries<ConnectionType> getEntries() {
      return $ENTRIES;
   }
}
