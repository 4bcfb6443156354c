// Stand-in for the gun mod's client display data of a gun.
package com.tacz.guns.client.resource;

public class GunDisplayInstance {
}
