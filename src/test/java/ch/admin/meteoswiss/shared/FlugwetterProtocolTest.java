/*
 * Adds two protocol entries through the repository's static helper and reads them back through a
 * repository built from the same context, expecting the later entry first.
 */
package ch.admin.meteoswiss.shared;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import ch.admin.meteoswiss.shared.flugwetter.ProtocolEntry;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ProtocolRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlugwetterProtocolTest {

    @Test
    public void viewedProductsAreLoggedNewestFirst() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        ProtocolRepository.addEntry(context, "METAR", "Data origin");
        // Spaces the two additions at least 5 ms apart, so the expected newest-first order does
        // not hinge on both landing in the same millisecond.
        Thread.sleep(5);
        ProtocolRepository.addEntry(context, "Overview", "Flight weather");
        List<String> titles = ProtocolRepository.from(context).getAllEntries().stream().map(ProtocolEntry::getTitle).collect(Collectors.toList());
        assertEquals(List.of("Overview", "METAR"), titles);
    }
}
