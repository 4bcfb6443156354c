// Stand-in for the game's vertex consumer: only the normal that a mesh hands on.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer setNormal(float x, float y, float z);
}
