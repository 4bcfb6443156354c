// Stand-in for the mesh loader's polygon mesh: compiling hands each vertex's normal on.
package cn.sh1rocu.tacz.compat.meshloader.core;

import com.mojang.blaze3d.vertex.VertexConsumer;

public final class PolyMesh {
    private PolyMesh() {
    }

    /** normals holds x, y, z for each vertex in turn. */
    public static void compile(float[] normals, VertexConsumer consumer) {
        for (int i = 0; i + 2 < normals.length; i += 3) {
            consumer.setNormal(normals[i], normals[i + 1], normals[i + 2]);
        }
    }
}
