/*
 * Tracks the focus state of one focus target in the modifier chain and reacts when the node is
 * reset or updated. Both upward walks start at this node's parent in its own layout node's chain.
 * They then continue through each ancestor layout node's chain, and stop at the next focus target
 * above. collectFocusProperties folds every properties node it meets into a fresh
 * FocusPropertiesImpl. notifyFocusEventListeners asks the owner to schedule invalidation of every
 * event node it meets. Both walks require the node to be attached. invalidateFocus runs the
 * property walk under read observation, and onUpdate uses it to detect state changes.
 */
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ModifierLocalBeyondBoundsLayout
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.observeReads
import com.fullstory.instrumentation.frameworks.compose.FSComposeFocusTargetElement
import unnamed.BeyondBoundsLayout
import unnamed.DelegatableNodeKt
import unnamed.FocusEventModifierNode
import unnamed.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusState
import unnamed.FocusTargetInvalidationKt
import unnamed.ModifierLocalReaderNode
import unnamed.ModifierNodeElement
import unnamed.NodeKindKt
import unnamed.ObserverModifierNode

/**
 * This modifier node is responsible for maintaining the [FocusState] of a focus target and for collecting the
 * [FocusProperties] of the modifiers above it.
 */
class FocusTargetModifierNode : Modifier.Node(), ObserverModifierNode, ModifierLocalReaderNode {
    /**
     * Starts Inactive, and onReset may set it back to Inactive, so a node that was only an
     * ActiveParent leaves reset unfocused.
     */
    var focusStateImpl: FocusStateImpl = FocusStateImpl.Inactive

    val focusState: FocusState
        get() = focusStateImpl

    /**
     * Active and Captured nodes have focus forcibly cleared through the owner. ActiveParent nodes
     * notify listeners and then drop to Inactive, while Inactive nodes only notify.
     */
    override fun onReset() {
        when (focusState) {
            FocusStateImpl.Active, FocusStateImpl.Captured ->
                DelegatableNodeKt.requireOwner(this).focusOwner.clearFocus(true)
            FocusStateImpl.ActiveParent -> {
                notifyFocusEventListeners()
                focusStateImpl = FocusStateImpl.Inactive
            }
            FocusStateImpl.Inactive -> notifyFocusEventListeners()
        }
    }

    fun collectFocusProperties(): FocusProperties {
        val properties = FocusPropertiesImpl()
        // focus properties nodes (2048) and focus target nodes (1024)
        val mask = NodeKindKt.mask(2048) or NodeKindKt.mask(1024)
        // Throws IllegalStateException when detached, since the walk needs a real parent chain and
        // layout node.
        check(node.isAttached)
        var nearestParent: Modifier.Node? = node.parent
        var layoutNode: LayoutNode? = DelegatableNodeKt.requireLayoutNode(this)
        while (layoutNode != null) {
            // Skips every node of a layout node whose aggregated child kinds contain neither kind,
            // avoiding a node-by-node scan.
            if (layoutNode.nodes.head.aggregateChildKindSet and mask != 0) {
                while (nearestParent != null) {
                    if (nearestParent.kindSet and mask != 0) {
                        // stop at the next focus target above this one
                        if (NodeKindKt.mask(1024) and nearestParent.kindSet != 0) {
                            // Properties nodes above the next focus target belong to that target
                            // and are not applied here.
                            return properties
                        }
                        check(nearestParent is FocusPropertiesModifierNode)
                        nearestParent.applyFocusProperties(properties)
                    }
                    nearestParent = nearestParent.parent
                }
            }
            layoutNode = layoutNode.parent
            // Resumes from the parent layout node's innermost node, its tail, and keeps walking
            // outward via parent; becomes null past the root, ending the loop.
            nearestParent = layoutNode?.nodes?.tail
        }
        // Reached only when no focus target lies above; if no properties node was found either,
        // the default FocusPropertiesImpl is returned.
        return properties
    }

    fun beyondBoundsLayout(): BeyondBoundsLayout? {
        return readModifierLocal(ModifierLocalBeyondBoundsLayout)
    }

    fun invalidateFocus() {
        when (focusState) {
            FocusStateImpl.Active, FocusStateImpl.Captured -> {
                lateinit var focusProperties: FocusProperties
                // observeReads runs the block right away, so the lateinit value is set before it
                // is read.
                observeReads { focusProperties = collectFocusProperties() }
                // A focused node whose properties now say canFocus is false loses focus; other
                // states need no check.
                if (!focusProperties.canFocus) {
                    DelegatableNodeKt.requireOwner(this).focusOwner.clearFocus(true)
                }
            }
            FocusStateImpl.ActiveParent -> {}
            FocusStateImpl.Inactive -> {}
        }
    }

    fun notifyFocusEventListeners() {
        // focus event nodes (4096) and focus target nodes (1024)
        val mask = NodeKindKt.mask(4096) or NodeKindKt.mask(1024)
        check(node.isAttached)
        var earlistChild: Modifier.Node? = node.parent
        var layoutNode: LayoutNode? = DelegatableNodeKt.requireLayoutNode(this)
        while (layoutNode != null) {
            if (layoutNode.nodes.head.aggregateChildKindSet and mask != 0) {
                while (earlistChild != null) {
                    // stop at the next focus target above this one
                    if (NodeKindKt.mask(1024) and earlistChild.kindSet != 0) return
                    if (earlistChild.kindSet and mask != 0 && NodeKindKt.mask(1024) and earlistChild.kindSet == 0) {
                        check(earlistChild is FocusEventModifierNode)
                        // Invalidation is scheduled with the owner instead of being dispatched to
                        // the event node at once.
                        DelegatableNodeKt.requireOwner(this).focusOwner.scheduleInvalidation(earlistChild)
                    }
                    earlistChild = earlistChild.parent
                }
            }
            layoutNode = layoutNode.parent
            earlistChild = layoutNode?.nodes?.tail
        }
    }

    override fun onUpdate() {
        val oldFocusState = focusState
        invalidateFocus()
        // For example, an Active node whose canFocus turned false is cleared by invalidateFocus.
        // If that moved its state, the target is invalidated.
        if (oldFocusState != focusState) FocusTargetInvalidationKt.invalidateFocusTarget(this)
    }

    /**
     * Single stateless element: update returns the node unchanged, and identity equality pairs
     * with a fixed hash code.
     */
    object FocusTargetModifierElement : ModifierNodeElement<FocusTargetModifierNode>(), FSComposeFocusTargetElement {
        override fun create(): FocusTargetModifierNode = FocusTargetModifierNode()

        override fun update(node: FocusTargetModifierNode): FocusTargetModifierNode = node

        override fun hashCode(): Int {
            return 1739042953
        }

        override fun equals(other: Any?): Boolean {
            return other === this
        }
    }
}
