/*
 * Shows the location service end to end. A Spring context built from pl-location.xml supplies the
 * service, the location path factory and the artifact repository. The example creates a collection
 * along with its missing parent and stores two artifacts in it directly through the repository. It
 * then lists the collection's entries sorted by type and name with the file-only filter, copies
 * the parent collection to a new place, and asks what kind of entry occupies the copied
 * subcollection.
 */
import com.hp.systinet.repository.ArtifactRepository;
import com.hp.systinet.repository.location.LocationArtifactEntry;
import com.hp.systinet.repository.location.LocationEntry;
import com.hp.systinet.repository.location.LocationPathFactory;
import com.hp.systinet.repository.location.LocationService;
import com.hp.systinet.repository.location.util.LocationEntryComparator;
import com.hp.systinet.repository.location.util.LocationEntryFilter;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.structures.ArtifactData;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class LocationExample {
    public static void main(String[] args) {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("pl-location.xml");
        LocationService service = context.getBean(LocationService.BEAN_ID, LocationService.class);
        LocationPathFactory paths = context.getBean(LocationPathFactory.BEAN_ID, LocationPathFactory.class);
        ArtifactRepository repository = context.getBean("artifactRepository", ArtifactRepository.class);

        // Passing true lets createCollection make the missing /docs parent first; with false it
        // would throw MissingParentException, because /docs does not exist yet.
        service.createCollection(paths.newLocationPath("/docs/wsdl"), true);
        // a.wsdl gets content bytes while b.wsdl is built without data, so the loop prints
        // empty=false for the first and empty=true for the second.
        repository.put("/docs/wsdl/a.wsdl", new ArtifactBase("a.wsdl", new ArtifactData("<definitions/>".getBytes())));
        repository.put("/docs/wsdl/b.wsdl", new ArtifactBase("b.wsdl"));
        for (LocationEntry entry : service.listCollectionEntries(service.getCollection(paths.newLocationPath("/docs/wsdl")),
                LocationEntryComparator.BY_TYPE_BY_NAME, LocationEntryFilter.FILE_ONLY_FILTER)) {
            // The cast assumes every listed entry is an artifact entry, which is what the
            // file-only filter is used here to ensure.
            System.out.println(entry.getName() + " " + entry.getEntryType() + " " + entry.getOwner()
                + " empty=" + ((LocationArtifactEntry) entry).isEmptyFile());
        }
        // Copies /docs and everything under it to /backup, so /docs/wsdl reappears as
        // /backup/wsdl; /backup must be free and its parent must already be a stored collection.
        service.copyCollection(service.getCollection(paths.newLocationPath("/docs")), paths.newLocationPath("/backup"));
        // locationTakenBy keeps only the type and id of whatever occupies the path; here that is
        // the collection copied from /docs/wsdl.
        System.out.println("/backup/wsdl: " + service.locationTakenBy(paths.newLocationPath("/backup/wsdl")).getEntryType());
    }
}
