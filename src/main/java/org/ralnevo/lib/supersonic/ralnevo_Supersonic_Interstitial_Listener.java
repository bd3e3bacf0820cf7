/*
 * Declares an empty package-private class with no fields or methods.
 */
package org.ralnevo.lib.supersonic;

class ralnevo_Supersonic_Interstitial_Listener {
}
