/*
 * Wraps work whose Object result UIWithResultDeadlock casts to its own T.
 */
package org.ralnevo.lib.core;

public interface CallWithResult<T>
{
    public abstract Object run();
}
