/*
 * Protobuf-lite enum with wire numbers 0 to 2, plus UNRECOGNIZED at -1. getNumber refuses
 * UNRECOGNIZED: it calls Logger2.fail and returns 0 if that call returns.
 */
package com.moloco.sdk;

import com.google.protobuf.Internal;
import util.Logger2;

public enum Orientation implements Internal.EnumLite {
    UNKNOWN(0),
    PORTRAIT(1),
    LANDSCAPE(2),
    UNRECOGNIZED(-1);
    
    public final int number;
    
    Orientation(int value1) {
        this.number = value1;
    }
    
    @Override
    public final int getNumber() {
        if (this != Orientation.UNRECOGNIZED) {
            return this.number;
        }
        Logger2.fail("Can't get the number of an unknown enum value.");
        return 0;
    }
}
