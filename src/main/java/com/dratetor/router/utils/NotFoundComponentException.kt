/*
 * Exception for a failed component lookup; its message names the component, or unknown.
 */
package com.dratetor.router.utils

class NotFoundComponentException(title: String = "unknown") : Exception("not found such component : $title") {
}
