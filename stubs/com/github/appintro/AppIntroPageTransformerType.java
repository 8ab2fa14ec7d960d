// Stand-in for the AppIntro library (com.github.appintro), which no registry here serves:
// only what activities/ActivityIntro.kt uses (the SlideOver page transition).
package com.github.appintro;

/** Page transitions AppIntro2.setTransformer(...) understands. */
public enum AppIntroPageTransformerType {
    /** The incoming slide moves in over the outgoing one, which stays put and fades out. */
    SlideOver
}
