// Stand-in for com.opensource.svgaplayer.SVGADynamicEntity (SVGAPlayer, served by no registry): no dynamic images
// or texts are replaced.
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
