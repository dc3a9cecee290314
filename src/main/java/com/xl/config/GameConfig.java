/*
 * Holds the game ID, a mutable static int that starts at 86.
 */
package com.xl.config;

public class GameConfig {

    public static int GAME_ID = 86;//玄乐游戏ID
}
