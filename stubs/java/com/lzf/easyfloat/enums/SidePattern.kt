// Stand-in for EasyFloat (com.lzf.easyfloat), written from the app's calls: RESULT_SIDE moves a float
// to the nearer side of the screen when a drag ends.
package com.lzf.easyfloat.enums

enum class SidePattern { RESULT_SIDE }
