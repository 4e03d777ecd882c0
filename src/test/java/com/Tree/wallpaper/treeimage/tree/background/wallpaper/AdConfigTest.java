/*
 * Checks how AdConfig parses eight comma-separated values, with fields() printing them in one
 * fixed order so that each case is a single string.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AdConfigTest {

    static String fields(AdConfig c) {
        return c.showFrom + "," + c.showTo + "," + c.interval + "," + c.threshold + "," + c.maxShows + ","
                + c.delay + "," + c.adType + "," + c.adKey;
    }

    @Test
    public void parsesTheEightParameters() {
        // Spaces around a number are tolerated, and the type comes out lower-cased.
        assertEquals("0,5,1,3,2,0,sometype,unit-1", fields(new AdConfig("0, 5,1,3,2,0,SomeType,unit-1")));
        // A maxShows of 0 is read as 1.
        assertEquals("1,5,1,3,1,0,sometype,unit-1", fields(new AdConfig("1,5,1,3,0,0,SomeType,unit-1")));
    }

    @Test
    public void malformedParametersSwitchTheAdOff() {
        // Any bad element, even a blank delay, zeroes every number and leaves both strings empty
        // rather than null.
        assertEquals("0,0,0,0,0,0,,", fields(new AdConfig("")));
        assertEquals("0,0,0,0,0,0,,", fields(new AdConfig("x,5,1,3,2,0,SomeType,unit-1")));
        assertEquals("0,0,0,0,0,0,,", fields(new AdConfig("0,5,1,x,2,0,SomeType,unit-1")));
        assertEquals("0,0,0,0,0,0,,", fields(new AdConfig("0,5,1,3,2, ,SomeType,unit-1")));
    }
}
