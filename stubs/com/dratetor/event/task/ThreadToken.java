/* Stand-in for the maker's event library (com.dratetor.event.task): the thread a task runs on. */
package com.dratetor.event.task;

public enum ThreadToken {
    UI, BACKGROUND
}
