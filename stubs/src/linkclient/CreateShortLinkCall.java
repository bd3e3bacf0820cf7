// Stand-in for Firebase Dynamic Links' short-link request (renamed linkclient.CreateShortLinkCall).
// The link service here serves the Firebase link domains (*.page.link, *.app.goo.gl): it derives the
// short link's path from the request and remembers the deep link behind it for this process. Other
// domains are refused, as the service refuses domains not set up for the project.
package linkclient;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public final class CreateShortLinkCall implements Callable<ShortDynamicLinkImpl> {
    /** The deep link of each short link made, by short link. */
    static final Map<String, String> deepLinks = new ConcurrentHashMap<>();

    private final Bundle request;

    public CreateShortLinkCall(Bundle request) {
        this.request = request;
    }

    @Override
    public ShortDynamicLinkImpl call() throws Exception {
        String prefix = request.getString("domainUriPrefix");
        String host = prefix == null ? null : Uri.parse(prefix).getHost();
        if (host == null || !host.matches("[a-z0-9-]+\\.(page\\.link|app\\.goo\\.gl)")) {
            throw new Exception("Invalid Dynamic Link domain: " + prefix);
        }
        Bundle parameters = request.getBundle("parameters");
        StringBuilder longLink = new StringBuilder(prefix);
        for (String key : new TreeSet<>(parameters.keySet())) {
            longLink.append('&').append(key).append('=').append(parameters.get(key));
        }
        String suffix = UUID.nameUUIDFromBytes(longLink.toString().getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").substring(0, 17);
        String shortLink = "https://" + host + "/" + suffix;
        deepLinks.put(shortLink, String.valueOf(parameters.get("link")));
        return new ShortDynamicLinkImpl(Uri.parse(shortLink));
    }
}
