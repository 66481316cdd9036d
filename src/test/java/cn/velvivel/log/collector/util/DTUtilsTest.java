package cn.velvivel.log.collector.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DTUtilsTest {

    @Test
    public void formatsInShanghaiTimeAndReturnsNullForABadPattern() {
        assertEquals("1970-01-01 08:00:00 000", DTUtils.formatDateObj(0L, DTUtils.FORMAT_yyyy_MM_dd_HH_mm_ss_SSS));
        assertNull(DTUtils.formatDateObj(0L, "bad pattern q"));
    }
}
