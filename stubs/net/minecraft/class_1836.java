// Stand-in for the game's tooltip context.
package net.minecraft;

public class class_1836 {
}
