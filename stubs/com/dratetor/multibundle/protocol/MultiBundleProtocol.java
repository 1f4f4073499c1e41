/* Stand-in for the maker's multi-bundle library (com.dratetor.multibundle.protocol): the protocol its component provides; callers use no member. */
package com.dratetor.multibundle.protocol;

public interface MultiBundleProtocol {
}
