package ch.admin.meteoswiss.shared.kurzfrist_gps;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KurzfristGpsTest {

    @Test
    public void quadrantOfAPositionIsTheGridSquareItLiesIn() {
        // Zürich main station, E 683304 / N 247926 in CH1903
        assertEquals("q10_680_240", KurzfristGpsManager.quadrantIdentifier(47.3769, 8.5417, true));
        assertEquals("q20_680_240", KurzfristGpsManager.quadrantIdentifier(47.3769, 8.5417, false));
    }
}
