/*
 * Contract for a drawable layer node. Content is recorded between startRecording and endRecording
 * through getCanvas, or drawn via draw with density, constraints, direction and a callback.
 * Properties cover transform (scale, rotation, translation, pivot, camera distance), compositing
 * (alpha, blend mode, strategy), geometry (position, size and top-left as packed longs), and
 * outline and clip. discard, discardDisplayList, reset and close release or reset the node.
 * Companion refers to a member-less singleton.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface RenderNode2 {
   /**
    * Points at the single shared RenderNodeCompanion instance, which declares no members.
    */
   RenderNodeCompanion Companion = RenderNodeCompanion.instance;

   void clearOutline();

   void close();

   void discard();

   void discardDisplayList();

   void draw(DensityConverter density, DrawConstraints constraints, LayoutDirectionProvider direction, DrawCallback callback);

   void endRecording();

   LayerCanvas getCanvas();

   int getCompositingStrategy();

   float getScaleX();

   float getScaleY();

   long getSize();

   long getTopLeftOffset();

   Matrix getMatrix();

   void reset();

   void setAlpha(float alpha);

   void setBlendMode(int blendMode);

   void setClip(boolean clip);

   void setCompositingStrategy(int strategy);

   void setOutline(Outline outline, long size);

   void setPaint(PathRecorder paint);

   void setPivotOffset(long offset);

   /**
    * Takes the position as one packed long, plus the width and height as separate ints.
    */
   void setPosition(long position, int width, int height);

   void setRotationX(float rotation);

   void setRotationY(float rotation);

   void setRotationZ(float rotation);

   void setSize(long size);

   void setTopLeft(long topLeft);

   void setTranslationX(float translation);

   void startRecording();

   float getAlpha();

   int getBlendMode();

   float getCameraDistance();

   float getPivotX();

   float getPivotY();

   float getRotationX();

   float getRotationY();

   float getRotationZ();

   float getTranslationX();

   /**
    * Implementations report clipping support as true unless they override this.
    */
   default boolean supportsClipping() {
      return true;
   }

   public static final class RenderNodeCompanion {
      public static final RenderNodeCompanion instance = new RenderNodeCompanion();
   }
}
