/* Stand-in for the maker's session library (com.dratetor.session): a unit of work a Dispatcher runs. */
package com.dratetor.session;

public abstract class Call {
    public abstract void execute();
}
