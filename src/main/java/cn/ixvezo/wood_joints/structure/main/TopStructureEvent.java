/*
 * Carries the front strip's position; StructureFragment posts one with the index its front scroll
 * view reports when scrolling rests with no finger down.
 */
package cn.ixvezo.wood_joints.structure.main;

public class TopStructureEvent {
        private int frontPosition;

        public TopStructureEvent() {
        }

        public TopStructureEvent(int frontPosition) {
            this.frontPosition = frontPosition;
        }

        public int getFrontPosition() {
            return frontPosition;
        }

        public void setFrontPosition(int frontPosition) {
            this.frontPosition = frontPosition;
        }
    }
