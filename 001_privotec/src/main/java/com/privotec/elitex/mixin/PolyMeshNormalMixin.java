package com.privotec.elitex.mixin;

import cn.sh1rocu.tacz.compat.meshloader.core.PolyMesh;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Renormalizes the shading normal that {@code PolyMesh.compile} hands to the vertex
 * consumer, so normals that are not unit length are scaled to length one.
 */
@Mixin(PolyMesh.class)
public abstract class PolyMeshNormalMixin {

    /**
     * Replaces every setNormal call inside compile.
     */
    @Redirect(
            method = "compile",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/blaze3d/vertex/VertexConsumer;setNormal(FFF)Lcom/mojang/blaze3d/vertex/VertexConsumer;"),
            remap = false)
    private static VertexConsumer elitex$normalizeShadingNormal(
            VertexConsumer consumer, float x, float y, float z) {
        // Nearly unit normals are left as they are, and near-zero normals are not divided
        // to avoid blowing them up.
        float lengthSquared = x * x + y * y + z * z;
        // Example: (0, 2, 0) has length 2 and becomes (0, 1, 0). A squared length of 1.00005 is
        // left unchanged, and so is anything at or below 1e-6 (length 0.001).
        if (lengthSquared > 1.0e-6f && Math.abs(lengthSquared - 1.0f) > 1.0e-4f) {
            float length = (float) Math.sqrt(lengthSquared);
            x /= length;
            y /= length;
            z /= length;
        }
        // Returns the consumer's own result so chained calls in compile keep working.
        return consumer.setNormal(x, y, z);
    }
}
