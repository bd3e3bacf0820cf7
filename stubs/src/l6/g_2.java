// Stand-in for Play Core's update-service requests (l6.g_2), one Runnable with three roles:
// request the update info, complete the update (role 1), or run a request on the connection
// (role 2). The answer goes to the task source.
package l6;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class g_2 implements Runnable {
    private final int role;
    private final k_2 service;
    private final TaskCompletionSource source;
    private final String packageName;
    private final g_2 request;

    private g_2(int role, k_2 service, TaskCompletionSource source, String packageName, g_2 request) {
        this.role = role;
        this.service = service;
        this.source = source;
        this.packageName = packageName;
        this.request = request;
    }

    public g_2(k_2 service, TaskCompletionSource source, String packageName, TaskCompletionSource answer) {
        this(0, service, answer, packageName, null);
    }

    public g_2(k_2 service, TaskCompletionSource source, TaskCompletionSource answer, String packageName, int role) {
        this(role, service, answer, packageName, null);
    }

    public g_2(m6.p_2 connection, TaskCompletionSource source, TaskCompletionSource answer, g_2 request, int role) {
        this(role, null, answer, null, request);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try {
            switch (role) {
                case 0:
                    source.trySetResult(service.info(packageName));
                    break;
                case 1:
                    service.complete(packageName);
                    source.trySetResult(null);
                    break;
                default:
                    request.run();
            }
        } catch (Exception e) {
            source.trySetException(e);
        }
    }
}
