/*
 * Computes pixel sizes and top-left positions for the tiles of a video grid from a participant
 * count and a tile index, and adds two device-orientation checks. Every layout method reads the
 * two shared screen dimensions in the companion, so those must hold the current screen size before
 * any call, or every result is 0. The portrait methods split the screen into one, two or three
 * rows and columns. The landscape methods keep tiles near 16:9 and center rows that are not full,
 * and the whole block, by subtracting the used width or height from the screen. Callers pair a
 * width or height call with the X or Y call for the same size and index.
 */
package com.dormenia.conference.android.video.util

import android.content.Context
import android.provider.Settings
import android.util.Log
import android.view.Surface
import android.view.WindowManager

class CalUtil {
    companion object {
        /**
         * Every layout result is derived from this value and the height below, and both start at 0
         * until assigned.
         */
        var mScreenWidth = 0 // 屏幕宽度
        var mScreenHeight = 0 // 屏幕高度

        /**
         * 获取item宽
         */
        fun getWidth(context: Context, size: Int): Int {
            // Up to 2 tiles use the full width, 3 to 4 tiles use two columns, and 5 or more use
            // three columns; for example, width 1080 and size 5 gives 360.
            return if (size <= 2) {
                mScreenWidth
            } else if (size <= 4) {
                mScreenWidth / 2
            } else {
                mScreenWidth / 3
            }
        }

        /**
         * 获取item高度
         */
        fun getHeight(context: Context?, size: Int): Int {
            // Only a single tile gets the full height; 2 to 4 tiles take half each, so two tiles
            // stack vertically, and 5 or more take a third, giving three rows.
            return if (size == 1) {
                mScreenHeight
            } else if (size <= 4) {
                mScreenHeight / 2
            } else {
                mScreenHeight / 3
            }
        }

        /**
         * 获取item宽 横屏
         */
        fun getWidthLand(context: Context, size: Int): Int {
            // Landscape widths keep tiles near 16:9: for 3 or 4 tiles the width comes from half
            // the height, and above 6 tiles from a third of it. Integer division runs left to
            // right, so with height 1080, 1080 / 2 * 16 / 9 = 540 * 16 / 9 = 960.
            return if (size <= 1) {
                mScreenWidth
            } else if (size <= 6) {
                when (size) {
                    2 -> mScreenWidth / 2
                    3, 4 -> mScreenHeight / 2 * 16 / 9
                    else -> mScreenWidth / 3
                }
            } else {
                mScreenHeight / 3 * 16 / 9
            }
        }

        /**
         * 获取item高度 横屏
         */
        fun getHeightLand(context: Context?, size: Int): Int {
            // Mirrors getWidthLand: where the width is a fraction of the screen width, the height
            // is that width times 9/16, and where the width came from the height, the height is
            // that fraction of the screen height. With width 1920 and 2 tiles, 1920 / 2 * 9 / 16 =
            // 540.
            return if (size <= 2) {
                if (size == 1) {
                    mScreenHeight
                } else {
                    mScreenWidth / 2 * 9 / 16
                }
            } else if (size <= 6) {
                when (size) {
                    3, 4 -> mScreenHeight / 2
                    else -> mScreenWidth / 3 * 9 / 16
                }
            } else {
                mScreenHeight / 3
            }
        }

        /**
         * Returns the left edge of a landscape tile; rows that are not full are centered by
         * splitting the leftover width (screen width minus tiles times getWidthLand) equally on
         * both sides.
         */
        fun getXLand(context: Context, size: Int, index: Int): Int {
            if (size <= 2) {
                // Two tiles sit side by side, so index 1 starts at the middle, while index 0 and a
                // single tile start at 0.
                return if (index == 1) {
                    mScreenWidth / 2
                } else {
                    0
                }
            } else if (size <= 4) {
                when (size) {
                    3 -> {
                        if (index == 0) {
                            // With width 1920 and height 1080 the tile width is 960, so indexes 0
                            // and 1 land at 0 and 960, and the lone third tile (index 2) is
                            // centered at (1920 - 960) / 2 = 480.
                            return (mScreenWidth - getWidthLand(context, size) * 2) / 2
                        } else if (index == 1) {
                            return (mScreenWidth - getWidthLand(context, size) * 2) / 2 + getWidthLand(context, size)
                        } else if (index == 2) {
                            return (mScreenWidth - getWidthLand(context, size)) / 2
                        }
                    }
                    else -> return if (index == 0 || index == 2) {
                        (mScreenWidth - getWidthLand(context, size) * 2) / 2
                    } else {
                        (mScreenWidth - getWidthLand(context, size) * 2) / 2 + getWidthLand(context, size)
                    }
                }
            } else if (size <= 9) {
                // Five tiles use a fixed third of the width: three on top at 0, W/3 and 2W/3, then
                // two shifted by half a tile (W/6 and W/6 + W/3) so the bottom pair is centered.
                if (size == 5) {
                    if (index == 0) {
                        return 0
                    } else if (index == 1) {
                        return mScreenWidth / 3
                    } else if (index == 2) {
                        return mScreenWidth / 3 * 2
                    } else if (index == 3) {
                        return mScreenWidth / 3 / 2
                    } else if (index == 4) {
                        return mScreenWidth / 3 / 2 + mScreenWidth / 3
                    }
                }
                // Six tiles form two full rows of three, so the x offsets repeat every three
                // indexes.
                if (size == 6) {
                    if (index == 0) {
                        return 0
                    } else if (index == 1) {
                        return mScreenWidth / 3
                    } else if (index == 2) {
                        return mScreenWidth / 3 * 2
                    } else if (index == 3) {
                        return 0
                    } else if (index == 4) {
                        return mScreenWidth / 3
                    } else if (index == 5) {
                        return mScreenWidth / 3 * 2
                    }
                }
                // Seven tiles form two rows of three offset by the leftover margin, then the last
                // tile is centered alone. With width 2000 and height 1080 the tile width is 1080 /
                // 3 * 16 / 9 = 640, so the margin is (2000 - 1920) / 2 = 40 and index 6 sits at
                // (2000 - 640) / 2 = 680.
                if (size == 7) {
                    if (index == 0) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2
                    } else if (index == 1) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size)
                    } else if (index == 2) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size) * 2
                    } else if (index == 3) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2
                    } else if (index == 4) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size)
                    } else if (index == 5) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size) * 2
                    } else if (index == 6) {
                        return (mScreenWidth - getWidthLand(context, size)) / 2
                    }
                }
                // With eight tiles the last row has two tiles, centered by subtracting only two
                // tile widths.
                if (size == 8) {
                    if (index == 0) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2
                    } else if (index == 1) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size)
                    } else if (index == 2) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size) * 2
                    } else if (index == 3) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2
                    } else if (index == 4) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size)
                    } else if (index == 5) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size) * 2
                    } else if (index == 6) {
                        return (mScreenWidth - getWidthLand(context, size) * 2) / 2
                    } else if (index == 7) {
                        return (mScreenWidth - getWidthLand(context, size) * 2) / 2 + getWidthLand(context, size)
                    }
                }
                // Nine tiles fill three rows of three, each row starting at the same margin.
                if (size == 9) {
                    if (index == 0) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2
                    } else if (index == 1) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size)
                    } else if (index == 2) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size) * 2
                    } else if (index == 3) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2
                    } else if (index == 4) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size)
                    } else if (index == 5) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size) * 2
                    } else if (index == 6) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2
                    } else if (index == 7) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size)
                    } else if (index == 8) {
                        return (mScreenWidth - getWidthLand(context, size) * 3) / 2 + getWidthLand(context, size) * 2
                    }
                }
                // Reached only for sizes 5 to 9 with an index outside the listed ones; it places
                // the tile by column of three.
                return index % 3 * mScreenWidth / 3
            }
            // Sizes above 9, and size 3 with an index past 2, end here with 0.
            return 0
        }

        /**
         * Returns the top edge of a landscape tile, matching the heights from getHeightLand.
         */
        fun getYLand(context: Context, size: Int, index: Int): Int {
            Log.v("jiazaizhong_gety", "size===$size===$index")
            if (size == 1) {
                return 0
            } else if (size == 2) {
                // The single 16:9 row of two tiles is centered vertically: with 1920 by 1080,
                // (1080 - 540) / 2 = 270.
                return (mScreenHeight - mScreenWidth / 2 * 9 / 16) / 2
            } else if (size < 5) {
                // Three or four tiles use two rows of half the height; indexes 2 and up go to the
                // lower row.
                if (index >= 2) {
                    return mScreenHeight / 2
                }
                return 0
            } else if (size < 7) {
                // Five or six tiles form two rows of 16:9 tiles, each a third of the width wide,
                // centered as a block. With 1920 by 1080 each row is 360 high, so the rows start
                // at (1080 - 720) / 2 = 180 and 540.
                return if (index < 3) {
                    (mScreenHeight - mScreenWidth / 3 * 9 / 16 * 2) / 2
                } else {
                    (mScreenHeight - mScreenWidth / 3 * 9 / 16 * 2) / 2 + mScreenWidth / 3 * 9 / 16
                }
            }
            // Seven to nine tiles use three rows, each a third of the height, with three tiles per
            // row by index.
            if (size <= 9) {
                if (index < 3) {
                    return 0
                } else if (index < 6) {
                    return mScreenHeight / 3
                } else {
                    return mScreenHeight / 3 * 2
                }
            }
            // Only sizes above 9 reach this.
            return 0
        }

        /**
         * 获取item x 坐标
         */
        fun getX(context: Context, size: Int, index: Int): Int {
            // In portrait, up to two tiles span the full width, so x is 0.
            if (size <= 2) {
                return 0
            } else if (size <= 4) {
                //3-4个人显示
                return if (size == 3 && index == 2) {
                    // With three tiles, the third one (index 2) is half the width and starts at
                    // W/4 to center it; otherwise even indexes take the left column and odd
                    // indexes the right.
                    mScreenWidth / 4
                } else {
                    index % 2 * mScreenWidth / 2
                }
            }
            if (size <= 9) {
                //5-9个人显示
                if (size == 5 && index == 3) {
                    // The bottom pair of five tiles is centered: each tile is W/3 wide, so they
                    // start at W/6 and W/2, leaving W/6 on each side.
                    return mScreenWidth / 6
                } else if (size == 5 && index == 4) {
                    return mScreenWidth / 2
                }
                if (size == 7 && index == 6) {
                    // The seventh of seven tiles is alone in its row and centered at W/3.
                    return mScreenWidth / 3
                }
                if (size == 8 && index == 6) {
                    // The last two of eight tiles are centered in the same way as the bottom pair
                    // of five.
                    return mScreenWidth / 6
                } else if (size == 8 && index == 7) {
                    return mScreenWidth / 2
                }
                // Other tiles take column index % 3; multiplying before dividing keeps the
                // position exact, so index 5 with width 1080 gives 2 * 1080 / 3 = 720.
                return index % 3 * mScreenWidth / 3
            }
            return 0
        }

        /**
         * Returns the top edge of a portrait tile, matching the heights from getHeight.
         */
        fun getY(context: Context, size: Int, index: Int): Int {
            Log.v("jiazaizhong_gety", "size===$size===$index")
            if (size == 1) {
                Log.v("jiazaizhong_gety", "===" + mScreenHeight / 4)
                return 0
            } else {
                if (size == 2) {
                    // Two tiles stack vertically, with index 1 in the lower half.
                    return if (index == 0) {
                        0
                    } else mScreenHeight / 2
                } else if (size < 5) {
                    if (index >= 2) {
                        return mScreenHeight / 2
                    }
                    return 0
                } else if (size < 7) {
                    //5-6个人显示
                    return if (index < 3) {
                        // Five or six tiles use two rows, each a third of the height, centered as
                        // a block: with height 1080 the rows start at 540 - 360 = 180 and at 540.
                        mScreenHeight / 2 - mScreenHeight / 3
                    } else {
                        mScreenHeight / 2
                    }
                }
                if (size <= 9) {
                    // For seven to nine tiles, indexes 0 to 2, 3 to 5, and 6 and up take the
                    // first, second and third row.
                    if (index < 3) {
                        return 0
                    } else if (index < 6) {
                        return mScreenHeight / 3
                    } else {
                        return mScreenHeight / 3 * 2
                    }
                }
                return 0
            }
        }

        /**
         * 获取item宽
         */
        fun getNoShareItemWidth(): Int {
            // Without sharing, every tile is a third of the screen in each direction.
            return mScreenWidth / 3
        }

        /**
         * 获取item高度
         */
        fun getNoShareItemHeight(): Int {
            return mScreenHeight / 3
        }

        /**
         * 获取item x坐标
         */
        fun getNoShareItemX(context: Context, size: Int, index: Int): Int {
            // Index 0 goes in the right column, index 1 in the middle, and every other index at
            // the left edge.
            when (index) {
                0 -> return mScreenWidth * 2 / 3
                1 -> return mScreenWidth / 3
                else -> return 0
            }
        }

        /**
         * True when the default display is rotated 90 or 270 degrees from its natural orientation.
         */
        fun isLandScreen(context: Context): Boolean {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val rotation = display.rotation
            return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
        }

        fun isAutoRotationEnabled(context: Context): Boolean {
            var accelerometerRotation = false
            try {
                // The system setting is 1 when auto rotation is on; if the setting is missing, the
                // result stays false.
                val autoRotateOn = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION)
                accelerometerRotation = autoRotateOn == 1
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            return accelerometerRotation
        }
    }
}
