/*
 * A callback that takes one typed argument, posted through HandlerParametrizado.
 */
package br.com.calleria.utils;

public interface RunnableParametrizado<T> {
    void run(T param);
}
