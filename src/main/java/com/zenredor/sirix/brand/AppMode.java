/*
 * The only app mode; its name is what the settings store for it.
 */
package com.zenredor.sirix.brand;

public enum AppMode {
    SOCIAL
}
