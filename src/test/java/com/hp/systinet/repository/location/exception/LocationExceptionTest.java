package com.hp.systinet.repository.location.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.systinet.repository.location.l10n.L10nLocation;

import org.hp.systinet.localization.L10n;
import org.junit.Test;

public class LocationExceptionTest {

    @Test
    public void pathSyntaxMessageNamesThePath() {
        assertTrue(new PathSyntaxException("a//b").getMessage().contains("a//b"));
    }

    @Test
    public void keepsTheGivenMessage() {
        L10n message = new L10nLocation("invalid.path.syntax").arg("x");
        assertSame(message, new LocationException(message).getL10nMessasge());
    }

    @Test
    public void messageSetLaterIsReported() {
        final L10n message = new L10nLocation("invalid.path.syntax", new Object[] {"late"});
        LocationException e = new LocationException() {
            {
                setMessage(message);
            }
        };
        assertSame(message, e.getL10nMessasge());
        assertEquals(message.toString(), e.getMessage());
        assertTrue(e.getMessage().contains("late"));
    }
}
