/* Stand-in for the maker's multi-bundle library (com.dratetor.multibundle): its component, registered as the MultiBundleProtocol provider; callers use no member. */
package com.dratetor.multibundle;

import com.dratetor.multibundle.protocol.MultiBundleProtocol;

public class MultiBundleComponent implements MultiBundleProtocol {
}
