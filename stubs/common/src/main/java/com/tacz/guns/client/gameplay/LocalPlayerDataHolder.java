// Stand-in for the gun mod's client-side data of the local player.
package com.tacz.guns.client.gameplay;

public class LocalPlayerDataHolder {
    public boolean clientIsAiming;
}
