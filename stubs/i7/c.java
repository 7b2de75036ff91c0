// Stand-in for the game's own direct AdMob code that R8 merged into the AdMob callbacks (their
// foreign branches, off the MAds paths): only the members those branches use.
package i7;

public interface c {
    void p();
}
