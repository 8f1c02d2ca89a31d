// Stand-in for LG's power manager loader interface: a short CPU boost of a given kind.
package com.lge.loader.power;

public interface ILGPowerManagerLoader {
    void boost(int type);
}
