/*
 * Holds a mutable start and end pair plus a fixed type that controls how the range prints.
 */
package app.range;

public final class MutableRange {
   public int end;
   public final int type;
   public int start;

   public MutableRange(int start, int end, int type) {
      this.type = type;
      this.start = start;
      this.end = end;
   }

   // Maps known end codes to their values; any other code maps to 0.
   public int mapValue() {
      // For example, end 22 gives 1073741824, which is 2 to the 30th, and end 3 falls to the
      // default and gives 0, the same as end 0.
      int value = this.end;
      int result;
      switch(value) {
         case 0:
            result = 0;
            break;
         case 2:
            result = 10;
            break;
         case 5:
            result = 11;
            break;
         case 22:
            result = 1073741824;
            break;
         case 29:
            result = 12;
            break;
         case 42:
            result = 16;
            break;
         case 23:
            result = 15;
            break;
         default:
            result = 0;
      }

      return result;
   }

   @Override
   public String toString() {
      String text;
      // Only type 2 prints start and end; other types fall back to Object's class name and hash.
      switch(this.type) {
         case 2:
            text = "MutableRange(start=" + this.start + ", end=" + this.end + ')';
            break;
         default:
            text = super.toString();
      }

      return text;
   }

   /**
    * start and end default to 0 and type is 2, so toString prints MutableRange(start=0, end=0).
    */
   public MutableRange() {
      this.type = 2;
   }
}
