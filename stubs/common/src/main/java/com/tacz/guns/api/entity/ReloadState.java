// Stand-in for the gun mod's reload state of a shooter.
package com.tacz.guns.api.entity;

public record ReloadState(StateType getStateType) {
    public enum StateType {
        NOT_RELOADING, TACTICAL_RELOAD_FEEDING;

        public boolean isReloading() {
            return this != NOT_RELOADING;
        }
    }
}
