/* Stand-in for the maker's event library (com.dratetor.event.task): a task ThreadExecutors runs. */
package com.dratetor.event.task;

public interface ExecRunnable {
    void execute();
}
