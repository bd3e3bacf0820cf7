// Stand-in for Firebase Datatransport's SynchronizationGuard.CriticalSection (renamed j5.b_2).
package j5;

public interface b_2 {
    Object execute();
}
