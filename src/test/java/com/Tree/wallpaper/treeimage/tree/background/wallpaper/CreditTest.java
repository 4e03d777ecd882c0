package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CreditTest {

    static String fields(credit c) {
        return c.difficult + "," + c.habitat + "," + c.canned + "," + c.napster + "," + c.devarpana + ","
                + c.doctorate + "," + c.zoning + "," + c.abhibhava;
    }

    @Test
    public void parsesTheEightParameters() {
        assertEquals("0,5,1,3,2,0,sometype,unit-1", fields(new credit("0, 5,1,3,2,0,SomeType,unit-1")));
        assertEquals("1,5,1,3,1,0,sometype,unit-1", fields(new credit("1,5,1,3,0,0,SomeType,unit-1")));
    }

    @Test
    public void malformedParametersSwitchTheAdOff() {
        assertEquals("0,0,0,0,0,0,,", fields(new credit("")));
        assertEquals("0,0,0,0,0,0,,", fields(new credit("x,5,1,3,2,0,SomeType,unit-1")));
        assertEquals("0,0,0,0,0,0,,", fields(new credit("0,5,1,x,2,0,SomeType,unit-1")));
        assertEquals("0,0,0,0,0,0,,", fields(new credit("0,5,1,3,2, ,SomeType,unit-1")));
    }
}
