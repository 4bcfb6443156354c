// Stand-in for the gun mod's parsed gun data.
package com.tacz.guns.resource.pojo.data.gun;

public class GunData {
}
