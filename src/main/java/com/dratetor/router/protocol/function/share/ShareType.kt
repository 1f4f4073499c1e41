/*
 * Lists share content kinds, each coded as a numeric string "0" to "6".
 */
package com.dratetor.router.protocol.function.share

enum class ShareType(var value: String) {
    Text("0"),
    Image("1"),
    Http("2"),
    Video("3"),
    Image_Text("4"),
    MicroApp("5"),
    LaunchMicroApp("6")
}
