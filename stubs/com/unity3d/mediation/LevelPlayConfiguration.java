// Stand-in for the LevelPlay SDK: the configuration handed to onInitSuccess (the code reads none of it).
package com.unity3d.mediation;

public final class LevelPlayConfiguration {
}
