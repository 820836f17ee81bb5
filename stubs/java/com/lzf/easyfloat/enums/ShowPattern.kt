// Stand-in for EasyFloat (com.lzf.easyfloat), written from the app's calls: when a float shows. The
// stand-in shows and hides it only when told (EasyFloat.show / hide), as the app does itself.
package com.lzf.easyfloat.enums

enum class ShowPattern { BACKGROUND }
