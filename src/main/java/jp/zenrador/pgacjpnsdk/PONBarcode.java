/*
 * Renders text made of A, B and the digits 0 to 9 as a one-row bar code bitmap. encodeText turns
 * the text into element codes, placing a fixed 0/1 pattern for each character between quiet
 * margins. toBitMatrix takes such an array, picks a module width that fits the requested pixel
 * width, and paints each bar element as a full-height run of set bits in a BitMatrix.
 */
package jp.zenrador.pgacjpnsdk;

public class PONBarcode
{
  public final double barHeight = 50.0D;
  public final double quietZone = 10.0D;
  public final double mmPerInch = 25.4D;
  public final int minNarrowWidth = 5;
  public final double narrowRatio = 0.8D;
  public final double wideRatio = 1.0D;
  public final String startChar = "B";
  public final String stopChar = "A";
  public final int guardLength = 10;
  public final int[] digit0Pattern = { 1, 0, 1, 0, 1, 0, 0, 1, 1 };
  public final int[] digit1Pattern = { 1, 0, 1, 0, 1, 1, 0, 0, 1 };
  public final int[] digit2Pattern = { 1, 0, 1, 0, 0, 1, 0, 1, 1 };
  public final int[] digit3Pattern = { 1, 1, 0, 0, 1, 0, 1, 0, 1 };
  public final int[] digit4Pattern = { 1, 0, 1, 1, 0, 1, 0, 0, 1 };
  public final int[] digit5Pattern = { 1, 1, 0, 1, 0, 1, 0, 0, 1 };
  public final int[] digit6Pattern = { 1, 0, 0, 1, 0, 1, 0, 1, 1 };
  public final int[] digit7Pattern = { 1, 0, 0, 1, 0, 1, 1, 0, 1 };
  public final int[] digit8Pattern = { 1, 0, 0, 1, 1, 0, 1, 0, 1 };
  public final int[] digit9Pattern = { 1, 1, 0, 1, 0, 0, 1, 0, 1 };
  /**
   * encodeText sizes its array from patternA.length for both letters and from digit0Pattern.length
   * for every digit, so patternB must keep patternA's length and each digit pattern must keep
   * digit0Pattern's length.
   */
  public final int[] patternA = { 1, 0, 1, 1, 0, 0, 1, 0, 0, 1 };
  public final int[] patternB = { 1, 0, 0, 1, 0, 0, 1, 0, 1, 1 };
  /**
   * The patterns hold only 0 and 1; encodeText adds 2 between characters and 3 in the margins, and
   * toBitMatrix sets bits only for 1.
   */
  public final int spaceElement = 0;
  public final int barElement = 1;
  public final int gapElement = 2;
  public final int quietElement = 3;
  public int barWidth;
  
  /**
   * Row-major bit grid: each row takes rowSize ints, rounded up to whole 32-bit words, and column
   * x of row y is bit x & 31 of bits[y * rowSize + x / 32], so a width of 33 uses 2 ints per row.
   */
  public final class BitMatrix
    implements Cloneable
  {
    public final int height;
    public final int[] bits;
    public final int rowSize;
    public final int width;
    
    public BitMatrix(int width, int height)
    {
      if ((width < 1) || (height < 1)) {
        throw new IllegalArgumentException("Both dimensions must be greater than 0");
      }
      this.width = width;
      this.height = height;
      this.rowSize = ((width + 31) / 32);
      this.bits = new int[this.rowSize * height];
    }
  }
  
  /**
   * Truncates toward zero, e.g. 10 mm at 254 dpi gives 10 * 254 / 25.4 = 100 dots.
   */
  public static int toDots(double millimeters, double dotsPerInch)
  {
    return (int)(millimeters * dotsPerInch / 25.4D);
  }
  
  /** Largest module width, starting from the given one, at which all elements still fit into maxWidth. */
  public static int computeNarrowWidth(int moduleCount, int spaceCount, int maxWidth, int moduleWidth, double spaceRatio)
  {
    int result = 0;
    int nextWidth;
    // Each round rounds moduleWidth * spaceRatio up to get the space width, then tries one pixel
    // wider; if the starting width already overflows, 0 is returned. For 40 modules, 21 spaces,
    // maxWidth 400, start 6 and ratio 0.8: widths 6 and 5 give 345, which fits, while 7 and 6 give
    // 406, so 6 is returned.
    for (int spaceWidth = (int)Math.ceil(moduleWidth * spaceRatio); moduleCount * moduleWidth + spaceCount * spaceWidth <= maxWidth; spaceWidth = (int)Math.ceil(nextWidth * spaceRatio))
    {
      result = moduleWidth;
      nextWidth = moduleWidth + 1;
      moduleWidth = nextWidth;
    }
    return result;
  }
  
  /**
   * Overwrites pattern.length slots of target starting at offset; callers advance their own
   * position afterwards.
   */
  public static void copyPattern(int[] target, int[] pattern, int offset)
  {
    for (int i = 0; i < pattern.length; i++) {
      target[(offset + i)] = pattern[i];
    }
  }
  
  /** Turns the text into element codes: 10 quiet elements on each side and a gap between characters. */
  public final int[] encodeText(String text)
  {
    // 20 margin slots plus, for each character, its pattern and one gap; the last character has no
    // gap, hence length - 1. "A12B" gives 20 + 11 + 10 + 10 + 11 = 62, so 61 elements. Empty text
    // leaves 19 slots for 20 margin writes and throws ArrayIndexOutOfBoundsException.
    int length = 20;
    for (int j = 0; j < text.length(); j++) {
      length += (1 + (text.charAt(j) != 'A' && text.charAt(j) != 'B' ? digit0Pattern.length : patternA.length));
    }
    int[] elements = new int[length - 1];
    int pos = 0;
    for (int j = 0; j < 10; j++)
    {
      elements[pos] = quietElement;
      pos++;
    }
    for (int j = 0; j < text.length(); j++)
    {
      switch (text.charAt(j))
      {
      case 'A': 
        copyPattern(elements, patternA, pos);
        pos += patternA.length;
        break;
      case 'B': 
        copyPattern(elements, patternB, pos);
        pos += patternB.length;
        break;
      case '0': 
        copyPattern(elements, digit0Pattern, pos);
        pos += digit0Pattern.length;
        break;
      case '1': 
        copyPattern(elements, digit1Pattern, pos);
        pos += digit1Pattern.length;
        break;
      case '2': 
        copyPattern(elements, digit2Pattern, pos);
        pos += digit2Pattern.length;
        break;
      case '3': 
        copyPattern(elements, digit3Pattern, pos);
        pos += digit3Pattern.length;
        break;
      case '4': 
        copyPattern(elements, digit4Pattern, pos);
        pos += digit4Pattern.length;
        break;
      case '5': 
        copyPattern(elements, digit5Pattern, pos);
        pos += digit5Pattern.length;
        break;
      case '6': 
        copyPattern(elements, digit6Pattern, pos);
        pos += digit6Pattern.length;
        break;
      case '7': 
        copyPattern(elements, digit7Pattern, pos);
        pos += digit7Pattern.length;
        break;
      case '8': 
        copyPattern(elements, digit8Pattern, pos);
        pos += digit8Pattern.length;
        break;
      case '9': 
        copyPattern(elements, digit9Pattern, pos);
        pos += digit9Pattern.length;
      }
      if (j != text.length() - 1)
      {
        elements[pos] = gapElement;
        pos++;
      }
    }
    for (int j = 0; j < 10; j++)
    {
      elements[pos] = quietElement;
      pos++;
    }
    return elements;
  }
  
  /** Draws the elements as a bar matrix; bars, gaps and quiet elements get the module width, spaces a narrower one. */
  public final BitMatrix toBitMatrix(int[] elements, int width, int height)
  {
    int elementCount = elements.length;
    int maxWidth = Math.max(width, elementCount);
    int matrixHeight = Math.max(1, height);
    int moduleCount = 0;
    for (int j = 0; j < elements.length; j++) {
      if (elements[j] != spaceElement) {
        moduleCount++;
      }
    }
    int spaceCount = elements.length - moduleCount;
    // The widest module at which all elements fit if they were equally wide; using maxWidth keeps
    // it at least 1.
    int startWidth = maxWidth / elementCount;
    double ratio = 0.8D;
    int moduleWidth = computeNarrowWidth(moduleCount, spaceCount, width, startWidth, 0.8D);
    // Below 5 pixels, the fit is redone with spaces as wide as modules. With 40 modules, 21 spaces
    // and width 250, startWidth is 4, ratio 0.8 yields 4, the retry at 1.0 also yields 4, and the
    // bitmap is 244 wide.
    if (moduleWidth < 5)
    {
      moduleWidth = computeNarrowWidth(moduleCount, spaceCount, width, startWidth, 1.0D);
      ratio = 1.0D;
    }
    int spaceWidth = (int)Math.ceil(moduleWidth * ratio);
    // If width is below the element count, both fits return 0, the width here is 0, and the
    // BitMatrix constructor throws IllegalArgumentException.
    BitMatrix matrix = new BitMatrix(moduleCount * moduleWidth + spaceCount * spaceWidth, matrixHeight);
    int left = 0;
    for (int n = 0; n < elementCount; n++)
    {
      if (elements[n] == barElement)
      {
        if (left < 0) {
          throw new IllegalArgumentException("Left and top must be nonnegative");
        }
        if ((matrixHeight <= 0) || (moduleWidth <= 0)) {
          throw new IllegalArgumentException("Height and width must be at least 1");
        }
        int right = left + moduleWidth;
        int bottom = matrixHeight;
        if ((bottom > matrix.height) || (right > matrix.width)) {
          throw new IllegalArgumentException("The region must fit inside the matrix");
        }
        for (int y = 0; y < bottom; y++)
        {
          int rowOffset = y * matrix.rowSize;
          for (int x = left; x < right; x++)
          {
            matrix.bits[rowOffset + (x / 32)] |= 1 << (x & 0x1F);
          }
        }
        left = right;
      }
      else if ((elements[n] == gapElement) || (elements[n] == quietElement))
      {
        left += moduleWidth;
      }
      else if (elements[n] == spaceElement)
      {
        left += spaceWidth;
      }
    }
    return matrix;
  }
}
