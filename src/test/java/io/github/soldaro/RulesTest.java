/*
 * Checks the Lcch string codec over a PixelMatrix and PixelMatrix's own bounds handling. The Lcch
 * test reuses one 15-cell matrix through a default round trip, a one-cell centred code and two
 * kinds of bad input, so each parse must replace whatever the previous one left.
 */
package io.github.soldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.soldaro.util.Lcch;
import io.github.soldaro.util.PixelMatrix;
import org.junit.jupiter.api.Test;

class RulesTest {
    @Test
    void lcchRoundTripsAndCentres() {
        PixelMatrix matrix = new PixelMatrix(15);
        Lcch.parse(Lcch.DEFAULT, matrix);
        assertEquals(Lcch.DEFAULT, Lcch.stringify(matrix));
        // A 9-cell source is centred in 15 cells: its (0,0) lands on (3,3).
        PixelMatrix one = new PixelMatrix(15);
        one.set(7, 7, true);
        // Stringifying a matrix with only the centre cell lit gives this code, and parsing it back
        // must light (7,7) again.
        assertEquals("LCCH-1-AQ", Lcch.stringify(one));
        Lcch.parse("LCCH-1-AQ", matrix);
        assertTrue(matrix.get(7, 7));
        // (3,3) is where the source's corner lands, so it must stay dark for a code built from the
        // centre cell alone.
        assertFalse(matrix.get(3, 3));
        // Bad input: no prefix gives the default, a broken body leaves it empty.
        Lcch.parse("garbage", matrix);
        assertEquals(Lcch.DEFAULT, Lcch.stringify(matrix));
        Lcch.parse("LCCH-x-AQ", matrix);
        // An empty matrix stringifies to this form, so the broken body cleared everything, the
        // earlier default included.
        assertEquals("LCCH-1-AA", Lcch.stringify(matrix));
    }

    @Test
    void pixelMatrixIgnoresOutOfRange() {
        PixelMatrix matrix = new PixelMatrix(3);
        matrix.set(-1, 0, true);
        matrix.set(3, 0, true);
        // Both writes fell outside 0..2 and were dropped, and reads there answer false instead of
        // throwing.
        assertFalse(matrix.get(-1, 0) || matrix.get(3, 0));
        PixelMatrix big = new PixelMatrix(5);
        big.set(4, 4, true);
        big.set(1, 1, true);
        // (4,4) has no place in a 3-cell matrix, while (1,1) is expected back at the same
        // coordinates.
        matrix.copyFrom(big);
        assertTrue(matrix.get(1, 1));
        matrix.toggle(1, 1);
        assertFalse(matrix.get(1, 1));
    }
}
