// Stand-in for EasyFloat (com.lzf.easyfloat), written from the app's calls: the app passes no animator
// (null), and the stand-in shows and hides floats without animating.
package com.lzf.easyfloat.interfaces

interface OnFloatAnimator
