/*
 * Static access point to a single SettingsContentFacade, created when the class loads.
 */
package com.zenredor.sirix.model.content;

public class ContentFacade {
    private static final SettingsContentFacade sSettingsContentFacade = new SettingsContentFacade();

    public static SettingsContentFacade getSettingsContentFacade() {
        return sSettingsContentFacade;
    }
}
