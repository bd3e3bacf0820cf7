// Stand-in for the Zendesk SDK's anonymous user (zendesk.core.AnonymousIdentity).
package zendesk.core;

public class AnonymousIdentity {
}
