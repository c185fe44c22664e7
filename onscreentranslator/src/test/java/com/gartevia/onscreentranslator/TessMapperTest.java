/*
 * Checks that getTessCode finds "ZH_CN" despite its upper case and gives an empty string for an
 * unknown code, whose fast URL is the Japanese one without "jpn".
 */
package com.gartevia.onscreentranslator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TessMapperTest {

    @Test
    public void tessCodeIsFoundWhateverTheCaseAndEmptyOnAMiss() {
        assertEquals("chi_sim", TessMapper.getTessCode("ZH_CN"));
        assertEquals("", TessMapper.getTessCode("xx"));
        assertEquals(TessMapper.getFastUrl("ja").replace("jpn", ""), TessMapper.getFastUrl("xx"));
    }
}
