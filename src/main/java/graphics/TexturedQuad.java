package graphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * لإضافة و عرض مربع يتم إضافة صورة له و أبعاد للرسم
 */

public final class TexturedQuad {

    public int drawingX;
    public int drawingY;
    public int drawingZ;
    public int drawingWidth;
    public int drawingHeight;
    /**
     * Corners as x, y, z in triangle-strip order; draw uses length / 3 = 4 vertices.
     */
    private float vertices[] = {
            -1.0f, -1.0f, 0.0f, // bottom left
            1.0f, -1.0f, 0.0f, // bottom right
            -1.0f, 1.0f, 0.0f, // top left
            1.0f, 1.0f, 0.0f,  // top right
    };
    /**
     * One u, v pair per corner, listed in the same order as vertices.
     */
    private float texCoords[] = {
            0.0f, 0.0f,//bottom left
            1.0f, 0.0f,//bottom right
            0.0f, 1.0f, //top left
            1.0f, 1.0f //top right
    };
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;

    public TexturedQuad() {
        // صياغة الأبعاد و إضافتهم و وضعهم في بيئة واجهة المستخدم
        ByteBuffer buffer = ByteBuffer.allocateDirect(vertices.length * 4);  //الأبعاد  4 و كل منهم بنفس الكمية
        // Native byte order so GL reads the floats as the device stores them.
        buffer.order(ByteOrder.nativeOrder());
        vertexBuffer = buffer.asFloatBuffer();
        vertexBuffer.put(vertices);
        // Rewind so GL reads from the first float, not from past the written data.
        vertexBuffer.position(0);

        // صياغة إحداثيات الخلفية و إضافتهم و وضعهم في بيئة واجهة المستخدم
        ByteBuffer texBuffer = ByteBuffer.allocateDirect(texCoords.length * 4);  //الأبعاد  4 و كل منهم بنفس الكمية
        texBuffer.order(ByteOrder.nativeOrder());
        texCoordBuffer = texBuffer.asFloatBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }

    /**
     * Both client states are turned off again after drawing, so later draws without texture arrays
     * are unaffected.
     */
    public final void draw(GL10 gl) {
        // تفعيل المصفوفات
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        // إرسال البيانات
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);  // size=3, type=GL_FLOAT, stride=0
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer); // size=2, type=GL_FLOAT, stride=0

        // عرض المربع
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3); // count = 4 (for 2 triangles)

        // تعطيل المصفوفات بعد الرسم
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }
}
