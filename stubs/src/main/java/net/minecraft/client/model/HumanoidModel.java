// Stand-in for Minecraft's HumanoidModel (host program, not served here): only what this mod calls.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/** A humanoid body with its seven named parts, built as the adult or the baby variant. */
public class HumanoidModel<T> extends Model {
    public final ModelPart head;
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    private final boolean baby;

    public HumanoidModel(boolean baby) {
        this(baby, new ModelPart(), new ModelPart(), new ModelPart(), new ModelPart(), new ModelPart(),
                new ModelPart(), new ModelPart());
    }

    private HumanoidModel(boolean baby, ModelPart head, ModelPart hat, ModelPart body, ModelPart rightArm,
            ModelPart leftArm, ModelPart rightLeg, ModelPart leftLeg) {
        super(List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg));
        this.head = head;
        this.hat = hat;
        this.body = body;
        this.rightArm = rightArm;
        this.leftArm = leftArm;
        this.rightLeg = rightLeg;
        this.leftLeg = leftLeg;
        this.baby = baby;
    }

    public boolean isBaby() {
        return baby;
    }
}
